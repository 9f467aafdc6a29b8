/*
 * Stand-in for the data-binding runtime (com.android.databinding:library), which no registry
 * serves. Inflates a layout and binds it to its binding class. The binding class is found the way
 * the app's binding classes imply: the root view's tag "layout/<name>_0" names the layout, and
 * com.yy.leopard.databinding.<Name>Binding.bind(View, DataBindingComponent) binds it.
 */
package android.databinding;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Method;

public class DataBindingUtil {
    static final String BINDING_PACKAGE = "com.yy.leopard.databinding.";
    /**
     * Nothing in this stub ever sets it, since it has no setDefaultComponent as the library's
     * DataBindingUtil does, so every overload that falls back to it binds with a null component.
     */
    private static DataBindingComponent sDefaultComponent = null;

    private DataBindingUtil() {
    }

    @Nullable
    public static DataBindingComponent getDefaultComponent() {
        return sDefaultComponent;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, sDefaultComponent);
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        boolean useChild = parent != null && attachToParent;
        int startChildren = useChild ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (useChild) {
            // inflate returned the parent: the new root is the first child it added
            view = parent.getChildAt(startChildren);
        }
        return bind(bindingComponent, view, layoutId);
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return bind(sDefaultComponent, content.getChildAt(content.getChildCount() - 1), layoutId);
    }

    @Nullable
    public static <T extends ViewDataBinding> T bind(View root) {
        return bind(root, sDefaultComponent);
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root, @Nullable DataBindingComponent bindingComponent) {
        T binding = getBinding(root);
        if (binding != null) {
            return binding;
        }
        Object tag = root.getTag();
        if (!(tag instanceof String)) {
            throw new IllegalArgumentException("View is not a binding layout");
        }
        return bind(bindingComponent, root, layoutName((String) tag));
    }

    @Nullable
    public static <T extends ViewDataBinding> T getBinding(View view) {
        return ViewDataBinding.getBinding(view);
    }

    static <T extends ViewDataBinding> T bind(@Nullable DataBindingComponent bindingComponent, View root, int layoutId) {
        return bind(bindingComponent, root, root.getResources().getResourceEntryName(layoutId));
    }

    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T bind(@Nullable DataBindingComponent bindingComponent, View root, String layoutName) {
        try {
            // This stub finds the binding class by reflection, from a name built out of the
            // layout's entry name, where the library looks the binding up by layout id in its
            // generated DataBinderMapper.
            Class<?> type = Class.forName(BINDING_PACKAGE + bindingClassName(layoutName));
            Method bind = type.getMethod("bind", View.class, DataBindingComponent.class);
            return (T) bind.invoke(null, root, bindingComponent);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("No binding class for layout " + layoutName, e);
        } catch (ReflectiveOperationException e) {
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new RuntimeException(cause);
        }
    }

    /** "layout/dialog_welcome_0" (or "layout-land/..._0") gives "dialog_welcome". */
    static String layoutName(String rootTag) {
        int slash = rootTag.indexOf('/');
        int end = rootTag.lastIndexOf('_');
        if (!rootTag.startsWith("layout") || slash < 0 || end <= slash) {
            throw new IllegalArgumentException("View is not a binding layout: " + rootTag);
        }
        return rootTag.substring(slash + 1, end);
    }

    /** "dialog_welcome" gives "DialogWelcomeBinding". */
    static String bindingClassName(String layoutName) {
        StringBuilder name = new StringBuilder();
        boolean upper = true;
        for (char c : layoutName.toCharArray()) {
            if (c == '_') {
                upper = true;
            } else {
                name.append(upper ? Character.toUpperCase(c) : c);
                upper = false;
            }
        }
        return name.append("Binding").toString();
    }
}
