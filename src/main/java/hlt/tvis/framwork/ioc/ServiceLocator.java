/*
 * Process-wide singleton that forwards every getService lookup to a replaceable delegate. Until
 * Bootstrap installs ServiceLocatorImpl, the nested DefaultLocator answers each lookup with null.
 */
package hlt.tvis.framwork.ioc;

import com.beehivedev.framework.ioc.BaseServiceLocator;

public class ServiceLocator implements BaseServiceLocator
{
    public static final ServiceLocator instance = new ServiceLocator();

    public BaseServiceLocator delegate = new DefaultLocator();

    public final void setDelegate (ServiceLocatorImpl delegate)
    {
        if (this.delegate == null)
        {
            this.delegate = new DefaultLocator();
        }
        else
        {
            this.delegate = delegate;
        }
    }

    @Override
    public final Object getService (Class clazz, String name)
    {
        // Whatever the delegate returns, including null, goes straight back to the caller.
        return this.delegate.getService(clazz, name);
    }

    public static class DefaultLocator implements BaseServiceLocator
    {
        @Override
        public final Object getService (Class clazz, String name)
        {
            return null;
        }
    }
}
