package com.ads.mediation;

/**
 * ReadablePartial 类实现的通用方法
 */
public abstract class AbstractPartial implements ReadablePartial, Comparable<ReadablePartial> {
    /**
     * 获取指定索引处的字段类型。
     *
     * @param index 字段的索引
     * @return the field type
     */
    @Override
    public FieldType getFieldType(int index) {
        return getField(index, getChronology()).getType();
    }

    /**
     * 使用指定的 chronology 获取指定索引处的字段。
     *
     * @param index 字段的索引
     * @return the field
     */
    public abstract DateTimeField getField(int index, Chronology chronology);

    /**
     * 从 <code>ReadablePartial</code> 获取指定索引处的字段。
     *
     * @param index 字段的索引
     * @return the field
     */
    @Override
    public DateTimeField getField(int index) {
        return getField(index, getChronology());
    }

    /**
     * 比较这个局部的所有字段与另一个局部。
     * <p>
     * 这个实现将此实例中的字段值与传递的实例中的字段值进行比较。 
     * 因此，{@link ReadablePartial}的某些实例是不可比较的。 
     * 例如，具有 {Year，DayOfYear} 的实例与具有 {Year，MinuteOfDay} 的实例不具有可比性。 
     * 在这种情况下，将抛出 {@link ClassCastException}，因为数据无法比较。
     *
     * @param partial 与该日期进行比较的部分
     * @return 负数如果此数字在参数之前，如果相等则为零，如果此数字在给定数字之后，则为正。
     * @throws ClassCastException 如果字段数量或字段类型不同
     */
    public int compareTo(ReadablePartial partial) {
        if (this == partial) {
            return 0;
        }
        if (size() != partial.size()) {
            throw new ClassCastException(StringDecoder.decode(""));
        }
        int i = 0;
        int isize = size();
        for (; i < isize; i++) {
            if (getFieldType(i) != partial.getFieldType(i)) {
                throw new ClassCastException(StringDecoder.decode(""));
            }
        }
        for (i = 0, isize = size(); i < isize; i++) {
            if (getValue(i) > partial.getValue(i)) {
                return 1;
            } else if (getValue(i) < partial.getValue(i)) {
                return -1;
            }
        }
        return 0;
    }

    /**
     * 如果此局部在指定的局部之前，则检查是否
     *
     * @param partial 局部值，不能为空
     * @return true 如果这部分在指定的部分之前
     * @throws IllegalArgumentException 如果局部为空
     */
    public boolean isBefore(ReadablePartial partial) {
        if (partial == null) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        return compareTo(partial) < 0;
    }

    /**
     * 如果此局部在指定的局部之后，则检查是否
     *
     * @param partial 用来对比的局部值，不能为空
     * @return true 如果这部分在指定的部分之后
     * @throws IllegalArgumentException 如果局部为空
     */
    public boolean isAfter(ReadablePartial partial) {
        if (partial == null) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        return compareTo(partial) > 0;
    }

    /**
     * 检查对象是否是 ReadablePartial 的一个实例，该实例具有与此实例相同的字段类型和字段值，两者都具有相同的 chronology。 
     * <p>
     * 这个实现将此与传递的部分进行比较。
     *
     * @param partial ReadablePartial 要比较的部分，空值或无效对象返回false
     * @return true 如果这个日期/时间与给定的日期/时间相同
     */
    @Override
    public boolean equals(Object partial) {
        if (this == partial) {
            return true;
        }
        if (partial instanceof ReadablePartial == false) {
            return false;
        }
        ReadablePartial other = (ReadablePartial) partial;

        if (size() != other.size()) {
            return false;
        }
        int isize = size();
        for (int i = 0; i < isize; i++) {
            if (getValue(i) != other.getValue(i) ||
                    getFieldType(i) != other.getFieldType(i)) {
                return false;
            }
        }
        return ChronologyUtil.equals(getChronology(), other.getChronology());
    }

    /**
     * 得到这个时刻的哈希码。
     *
     * @return a hash code
     */
    @Override
    public int hashCode() {
        int total = 157;
        for (int i = 0, isize = size(); i < isize; i++) {
            total = 23 * total + getValue(i);
            total = 23 * total + getFieldType(i).hashCode();
        }
        return total + getChronology().hashCode();
    }
}
