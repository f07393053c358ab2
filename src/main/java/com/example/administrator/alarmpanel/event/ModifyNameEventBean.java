/*
 * Wraps a single boolean flag, set through the constructor or the setter and read through
 * isModifyName.
 */
package com.example.administrator.alarmpanel.event;

public class ModifyNameEventBean {
    private boolean isModifyName;

    public boolean isModifyName() {
        return isModifyName;
    }

    public void setModifyName(boolean modifyName) {
        isModifyName = modifyName;
    }

    public ModifyNameEventBean(boolean isModifyName) {
        this.isModifyName = isModifyName;
    }
}
