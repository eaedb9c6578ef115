/*
 * Each name is wrapped in a QName holding only a local part before going to the parent class; the
 * user object stays null unless passed in or set later.
 */
package oracle.cloud.adapter.aq.model;

import javax.xml.namespace.QName;

import oracle.tip.tools.ide.adapters.cloud.impl.metadata.model.CloudDataObjectNodeImpl;

/**
 * Super class of the adapter's metadata objects, carrying an optional user object.
 */
public class CloudDataObject extends CloudDataObjectNodeImpl  {
    private Object mObj = null;

     public CloudDataObject(String name) {
         super(new QName(name));
     }

    public CloudDataObject(String name, Object obj) {
        super(new QName(name));
        mObj = obj;
    }
    
    public CloudDataObject () {
        super();
    }

    public String toString() {
        // Prints "obj=null" when no user object was set.
        return "Name=" + getName() + ", obj=" + mObj;
    }

    public void setUserObject(Object obj) {
        mObj = obj;
    }

    public Object getUserObject() {
        return mObj;
    }
}
