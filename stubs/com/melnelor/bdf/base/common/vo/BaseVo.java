// Stand-in for the maker's framework (com.melnelor.bdf), which no registry serves.
package com.melnelor.bdf.base.common.vo;

public abstract class BaseVo<T> {
    public abstract BaseVo<T> copyProperties(T source);
}
