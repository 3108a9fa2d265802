package com.app.velvilix.conversation.main.entities;

import android.content.ContentValues;

/**
 * Base of every stored row: a uuid and the column values written for it.
 */
public abstract class AbstractEntity {

    public static final String UUID = "uuid";

    protected String uuid;

    public String getUuid() {
        return this.uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public abstract ContentValues getContentValues();
}
