// Stand-in for org.schabi.newpipe.extractor.ServiceList (NewPipe Extractor, not served):
// the streaming services the app names.
package org.schabi.newpipe.extractor;

public final class ServiceList {

    public static final StreamingService YouTube = new StreamingService(0, "YouTube");
    public static final StreamingService SoundCloud = new StreamingService(1, "SoundCloud");

    private ServiceList() {
    }
}
