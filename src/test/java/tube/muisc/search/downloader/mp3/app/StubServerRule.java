package tube.muisc.search.downloader.mp3.app;

import org.junit.rules.ExternalResource;

import stubserver.StubServer;

/** Runs the stand-in server on the port the app's settings name, around a test class. */
public final class StubServerRule extends ExternalResource {

    public StubServer server;

    @Override
    protected void before() throws Exception {
        server = StubServer.start(18765);
    }

    @Override
    protected void after() {
        server.stop();
    }
}
