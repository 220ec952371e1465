// Stand-in for com.tojc.ormlite.android:ormlite-content-provider-library (not served here): TableInfo.
package com.tojc.ormlite.android.framework;

import android.content.ContentResolver;
import android.net.Uri;
import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.tojc.ormlite.android.annotation.AdditionalAnnotation;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * What the provider needs of an ORMLite entity class: its table, id column, default sort order,
 * content URI and MIME type names, read from the ORMLite and {@link AdditionalAnnotation}
 * annotations of the class and its superclasses.
 */
public class TableInfo {

    private final String name;
    private final String idColumnName;
    private final String defaultSortOrder;
    private final Uri contentUri;
    private final String mimeTypeName;
    private final String mimeTypeType;

    public TableInfo(Class<?> tableClassType) {
        name = DatabaseTableConfig.extractTableName(tableClassType);

        AdditionalAnnotation.DefaultContentUri uri =
                tableClassType.getAnnotation(AdditionalAnnotation.DefaultContentUri.class);
        AdditionalAnnotation.DefaultContentMimeTypeVnd mime =
                tableClassType.getAnnotation(AdditionalAnnotation.DefaultContentMimeTypeVnd.class);
        if (uri == null || mime == null) {
            throw new IllegalArgumentException(tableClassType.getName()
                    + " needs @DefaultContentUri and @DefaultContentMimeTypeVnd");
        }
        contentUri = new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT)
                .authority(uri.authority()).appendPath(uri.path()).build();
        mimeTypeName = mime.name();
        mimeTypeType = mime.type();

        String id = null;
        final List<Field> sortFields = new ArrayList<>();
        for (Class<?> c = tableClassType; c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                DatabaseField column = field.getAnnotation(DatabaseField.class);
                if (column == null) {
                    continue;
                }
                if (id == null && (column.id() || column.generatedId()
                        || column.generatedIdSequence().length() > 0)) {
                    id = columnName(field);
                }
                if (field.getAnnotation(AdditionalAnnotation.DefaultSortOrder.class) != null) {
                    sortFields.add(field);
                }
            }
        }
        idColumnName = id;

        sortFields.sort(Comparator.comparingInt(
                f -> f.getAnnotation(AdditionalAnnotation.DefaultSortOrder.class).weight()));
        final List<String> terms = new ArrayList<>();
        for (Field field : sortFields) {
            terms.add(columnName(field) + " "
                    + field.getAnnotation(AdditionalAnnotation.DefaultSortOrder.class).order());
        }
        defaultSortOrder = TextUtils.join(", ", terms);
    }

    private static String columnName(Field field) {
        String columnName = field.getAnnotation(DatabaseField.class).columnName();
        return columnName.isEmpty() ? field.getName() : columnName;
    }

    public String getName() {
        return name;
    }

    public String getIdColumnName() {
        return idColumnName;
    }

    /** Empty when no field carries {@link AdditionalAnnotation.DefaultSortOrder}. */
    public String getDefaultSortOrderString() {
        return defaultSortOrder;
    }

    public Uri getDefaultContentUri() {
        return contentUri;
    }

    public String getDefaultContentMimeTypeVndName() {
        return mimeTypeName;
    }

    public String getDefaultContentMimeTypeVndType() {
        return mimeTypeType;
    }
}
