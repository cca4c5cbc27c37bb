/*
 * Builds the map of named services that the base locator serves. It holds one ApiClientImpl under
 * "apiClient", then a UserService and a DisasterService that both receive that same client
 * instance. The client must be put into the map first, because both services read it back from the
 * map.
 */
package hlt.tvis.framwork.ioc;

import com.beehivedev.framework.ioc.AbstractMapServiceLocator;

import hlt.tvis.client.ApiClient;
import hlt.tvis.client.ApiClientImpl;
import hlt.tvis.service.DisasterService;
import hlt.tvis.service.UserService;

import java.util.HashMap;
import java.util.Map;

public class ServiceLocatorImpl extends AbstractMapServiceLocator
{
    public HashMap services;

    @Override
    public final Map createServices()
    {
        // Each call replaces the field with a new map of new instances.
        this.services = new HashMap();
        this.services.put("apiClient", ApiClientImpl.create());

        UserService userService = new UserService();
        userService.apiClient = (ApiClient) this.services.get("apiClient");
        this.services.put("userService", userService);

        DisasterService disasterService = new DisasterService();
        disasterService.apiClient = (ApiClient) this.services.get("apiClient");
        this.services.put("disasterService", disasterService);

        return this.services;
    }
}
