// Stand-in for the maker's service-locator interface (not served): looks a service up by name.
package com.beehivedev.framework.ioc;

public interface BaseServiceLocator {
    Object getService(Class clazz, String name);
}
