// Stand-in for com.google.android.libraries.places:places (Google's Places service cannot be reached here): TypeFilter.
package com.google.android.libraries.places.api.model;

public enum TypeFilter {
    CITIES
}
