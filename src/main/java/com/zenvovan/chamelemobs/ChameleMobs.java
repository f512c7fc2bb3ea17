package com.zenvovan.chamelemobs;

import com.zenvovan.chamelemobs.client.ClientEvents;
import com.zenvovan.chamelemobs.config.Config;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.common.Mod;

// Loads the settings on both sides; on the client the config screen is also made reachable from the mod list.
@Mod("chamelemobs")
public class ChameleMobs {
    public ChameleMobs(Dist dist) {
        Config.load();
        if (dist.isClient())
            ClientEvents.init();
    }
}
