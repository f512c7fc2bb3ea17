// Stand-in for Iris's public API: no shader pack and no shadow pass unless a test's own call sets them.
package net.irisshaders.iris.api.v0;

public class IrisApi {
    private static final IrisApi INSTANCE = new IrisApi();
    public boolean shaderPackInUse;
    public boolean renderingShadowPass;

    public static IrisApi getInstance() {
        return INSTANCE;
    }

    public boolean isShaderPackInUse() {
        return shaderPackInUse;
    }

    public boolean isRenderingShadowPass() {
        return renderingShadowPass;
    }
}
