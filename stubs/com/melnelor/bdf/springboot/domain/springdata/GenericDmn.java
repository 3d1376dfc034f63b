// Stand-in for the maker's framework (com.melnelor.bdf), which no registry serves: nothing here calls a member of it.
package com.melnelor.bdf.springboot.domain.springdata;

public interface GenericDmn<T, ID> {
}
