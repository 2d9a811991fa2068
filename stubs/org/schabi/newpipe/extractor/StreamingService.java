// Stand-in for org.schabi.newpipe.extractor.StreamingService (NewPipe Extractor, not served):
// a service known by its id and its name.
package org.schabi.newpipe.extractor;

public class StreamingService {

    private final int serviceId;
    private final ServiceInfo serviceInfo;

    public StreamingService(int serviceId, String name) {
        this.serviceId = serviceId;
        this.serviceInfo = new ServiceInfo(name);
    }

    public final int getServiceId() {
        return serviceId;
    }

    public ServiceInfo getServiceInfo() {
        return serviceInfo;
    }

    public static class ServiceInfo {

        private final String name;

        public ServiceInfo(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
