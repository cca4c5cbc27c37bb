// Stand-in for the maker's map-backed service locator (not served): builds its services once from
// createServices() and looks them up by name.
package com.beehivedev.framework.ioc;

import java.util.Map;

public abstract class AbstractMapServiceLocator implements BaseServiceLocator {
    private Map services;

    public abstract Map createServices();

    @Override
    public Object getService(Class clazz, String name) {
        if (services == null) {
            services = createServices();
        }
        return clazz.cast(services.get(name));
    }
}
