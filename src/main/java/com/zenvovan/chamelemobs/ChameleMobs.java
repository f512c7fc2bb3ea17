package com.zenvovan.chamelemobs;

import com.zenvovan.chamelemobs.client.ClientEvents;
import com.zenvovan.chamelemobs.config.Config;
import com.zenvovan.chamelemobs.network.Network;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

// Loads the settings and registers the sync payload on the mod bus, on both sides; on the client the config screen is
// also made reachable from the mod list.
@Mod("chamelemobs")
public class ChameleMobs {
    public ChameleMobs(IEventBus modBus, Dist dist) {
        Config.load();
        modBus.addListener(Network::register);
        if (dist.isClient())
            ClientEvents.init();
    }
}
