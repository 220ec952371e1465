// Stand-in for com.tojc.ormlite.android:ormlite-content-provider-library (not served here): MimeTypeVnd.
package com.tojc.ormlite.android.framework;

/** An entity's MIME type for one kind of URI: "subtype/vnd.name.type". */
public final class MimeTypeVnd {

    /** A URI names all rows of a table (directory) or one row by id (item). */
    public enum SubType {
        DIRECTORY("vnd.android.cursor.dir"), ITEM("vnd.android.cursor.item");

        private final String type;

        SubType(String type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return type;
        }
    }

    private final SubType subType;
    private final String name;
    private final String type;

    public MimeTypeVnd(SubType subType, String name, String type) {
        this.subType = subType;
        this.name = name;
        this.type = type;
    }

    public SubType getSubType() {
        return subType;
    }

    public String getMimeTypeString() {
        return subType + "/vnd." + name + "." + type;
    }
}
