package com.zalrelin.manager.api;

import java.util.ArrayList;

/**
 * The data ids of one module the user agreed to.
 */
public final class ConsentItem {
    public String moduleId;
    public ArrayList<String> dataIds;
}
