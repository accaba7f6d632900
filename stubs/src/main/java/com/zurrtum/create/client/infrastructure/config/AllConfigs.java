// Stand-in of the Create mod for this mod's build and runs: Create's configs, made through catnip's Builder.
package com.zurrtum.create.client.infrastructure.config;

import com.zurrtum.create.catnip.config.Builder;

public class AllConfigs {
    private static CClient client;
    private static CServer server;

    /** Makes the client and server configs once (there is no common one). */
    public static void register() {
        if (client != null) return;
        client = Builder.create(CClient::new, "create", "client", true);
        server = Builder.create(CServer::new, "create", "server", true);
    }

    public static CClient client() {
        register();
        return client;
    }

    public static CServer server() {
        register();
        return server;
    }
}
