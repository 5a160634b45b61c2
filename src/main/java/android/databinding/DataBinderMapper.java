/*
 * Resolves data-binding requests for the app without keeping any state. getLayoutId turns a root
 * view tag into a layout id. getDataBinder checks that view's tag for that layout and builds the
 * matching binding class. convertBrIdToString maps a BR id back to its name through the
 * InnerBrLookup table. Because nothing is stored, the methods may be called in any order.
 */
package android.databinding;

import com.selmevex.service.BR;

/**
 * Maps layout ids and layout tags to the generated bindings. DataBindingUtil creates one instance
 * with the no-arg constructor and asks it for every binding; ViewDataBinding reads TARGET_MIN_SDK.
 * The only binding layout of the app is activity_regist (root tag "layout/activity_regist_0").
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 15;

    public DataBinderMapper() {
    }

    /**
     * An unknown layout id falls through the switch and returns null. A known layout whose view
     * lacks the expected tag throws instead, so a mismatched layout file fails at once rather than
     * binding the wrong class.
     */
    public android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, android.view.View view, int layoutId) {
        switch (layoutId) {
            case com.selmevex.service.R.layout.activity_regist: {
                Object tag = view.getTag();
                if (tag == null) throw new java.lang.RuntimeException("view must have a tag");
                if ("layout/activity_regist_0".equals(tag)) {
                    return new com.selmevex.service.databinding.ActivityRegistBinding(bindingComponent, view);
                }
                throw new java.lang.IllegalArgumentException("The tag for activity_regist is invalid. Received: " + tag);
            }
        }
        // Not a binding layout of this app.
        return null;
    }

    android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, android.view.View[] views, int layoutId) {
        // Only layouts with a <merge> root bind several views; the app has none.
        switch (layoutId) {
        }
        return null;
    }

    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // The hash switch only narrows the candidates and the equals check inside the case
        // decides, so a different tag that shares the hash still ends at 0.
        final int code = tag.hashCode();
        switch (code) {
            case -1477233358: {
                if (tag.equals("layout/activity_regist_0")) {
                    return com.selmevex.service.R.layout.activity_regist;
                }
                break;
            }
        }
        // 0 tells DataBindingUtil that the view is not a binding layout.
        return 0;
    }

    String convertBrIdToString(int id) {
        // Ids out of range, negatives included, give null; with the single key, only id 0 returns
        // "_all".
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }

    private static class InnerBrLookup {
        // Index i holds the name of BR id i; BR._all is 0.
        static String[] sKeys = new String[]{
                "_all"};
    }
}
