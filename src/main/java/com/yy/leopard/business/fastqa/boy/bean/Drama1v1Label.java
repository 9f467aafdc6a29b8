package com.yy.leopard.business.fastqa.boy.bean;

/**
 * A label the boy may pick in the first two steps of the 1v1 drama.
 */
public class Drama1v1Label {
    private String id;
    private String label;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
