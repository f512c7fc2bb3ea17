#version 150

uniform sampler2D Sampler0;
// The copy of the scene behind the mob.
uniform sampler2D Sampler3;

uniform vec4 ColorModulator;
uniform vec2 ScreenSize;
uniform float Strength;
uniform float Brightness;

in vec4 vertexColor;
in vec4 lightMapColor;
in vec4 overlayColor;
in vec2 texCoord0;

out vec4 fragColor;

void main() {
    vec4 color = texture(Sampler0, texCoord0);
    // Keeps the texture's cut-out.
    if (color.a < 0.1) {
        discard;
    }
    color *= vertexColor * ColorModulator;
    color.rgb = mix(overlayColor.rgb, color.rgb, overlayColor.a);
    color *= lightMapColor;
    vec3 scene = texture(Sampler3, gl_FragCoord.xy / ScreenSize).rgb * (1.0 + Brightness);
    fragColor = vec4(mix(color.rgb, min(scene, vec3(1.0)), Strength), 1.0);
}
