// Stand-in for the maker's framework (com.melnelor.bdf), which no registry serves: one record, field name to value.
package com.melnelor.bdf.common.jdbc;

import java.util.LinkedHashMap;

public class FieldMap extends LinkedHashMap<String, Object> {
}
