package com.lanlera.admin.excel;

import com.alibaba.excel.write.style.column.LongestMatchColumnWidthStyleStrategy;

/**
 * Sets each column's width to fit the longest text written into it, header included.
 */
public class CustomCellWriteHandler extends LongestMatchColumnWidthStyleStrategy {
}
