/*
 * Creates a GlideModule from a fully qualified class name by reflection. It calls the class's
 * no-argument constructor and checks that the result implements GlideModule.
 */
package glide;


import com.newrelic.agent.android.instrumentation.Instrumented;

import java.lang.reflect.InvocationTargetException;

@Instrumented
@Deprecated
public final class GlideModuleLoader {
    public static GlideModule instantiate(String str) {
        Object objNewInstance;
        try {
            // An unknown class name ends in IllegalArgumentException, with the
            // ClassNotFoundException as its cause.
            Class<?> cls = Class.forName(str);
            try {
                // The class needs a declared constructor with no parameters. Any reflection
                // failure here is wrapped in a RuntimeException by throwInstantiationError.
                objNewInstance = cls.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
            } catch (InstantiationException e) {
                // the helper always throws
                throwInstantiationError(cls, e);
                // Unreachable; it ends the branch so that objNewInstance counts as assigned after
                // the try.
                throw null;
            } catch (IllegalAccessException e) {
                throwInstantiationError(cls, e);
                throw null;
            } catch (NoSuchMethodException e) {
                throwInstantiationError(cls, e);
                throw null;
            } catch (InvocationTargetException e) {
                throwInstantiationError(cls, e);
                throw null;
            }
            if (objNewInstance instanceof GlideModule) {
                return (GlideModule) objNewInstance;
            }
            // A class that instantiates but does not implement GlideModule is rejected here.
            throw new RuntimeException("Expected instanceof GlideModule, but found: " + objNewInstance);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
        }
    }

    public static void throwInstantiationError(Class<?> cls, ReflectiveOperationException reflectiveOperationException) {
        throw new RuntimeException("Unable to instantiate GlideModule implementation for " + cls, reflectiveOperationException);
    }
}
