/*
 * Models a tree of named nodes with three fixed levels below the root (Children, ChildrenX,
 * ChildrenXX), each node holding a name and an id, plus a separate parent record whose child type
 * has no fields.
 */
package com.pelrerel.wlhy.driver.bean;

import java.util.ArrayList;
import java.util.List;

public class CarTeamLevelBean {

    /**
     * The root's children list and parent start null, while each nested level creates its own
     * empty ArrayList, so only the nested lists can be iterated without a null check.
     */
    public List<Children> children;
    public ParentBean parent;
    public String id = "";
    public String name = "";

    public static class Children {
        public String name = "";
        public String id = "";
        public List<ChildrenX> children = new ArrayList<>();

        public static class ChildrenX {
            public String name = "";
            public String id = "";
            public List<ChildrenXX> children = new ArrayList<>();

            public static class ChildrenXX {
                public String name = "";
                public String id = "";
            }
        }
    }

    public static class ParentBean {
        public String parent = "";
        public String title = "";
        public boolean expand;
        public List<ParentChildren> children;

        public static class ParentChildren {

        }
    }
}
