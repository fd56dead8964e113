/*
 * Row model for the Excel example: each ExcelProperty field becomes a column titled by its value,
 * and the constraint annotations are checked on import, where each failing field comes back as one
 * entry in the BizException detail. The no-argument constructor and the setters let EasyExcel fill
 * rows from a sheet.
 */
package com.lanlera.admin.example;

import com.alibaba.excel.annotation.ExcelProperty;
import com.lanlera.admin.validator.DateValid;
import com.lanlera.admin.validator.IpValid;
import com.lanlera.admin.validator.UrlValid;

import javax.validation.constraints.NotBlank;

public class ExampleRow {

    /**
     * An empty name fails import, as the broken row in ExcelUtilTest shows.
     */
    @NotBlank
    @ExcelProperty("Name")
    private String name;

    @DateValid
    @ExcelProperty("Date")
    private String date;

    @IpValid
    @ExcelProperty("IP")
    private String ip;

    @UrlValid
    @ExcelProperty("URL")
    private String url;

    /**
     * Not a column: left out of exports.
     */
    private String remark = "internal";

    /**
     * Needed on import, where rows are created empty and then filled cell by cell.
     */
    public ExampleRow() {
    }

    public ExampleRow(String name, String date, String ip, String url) {
        this.name = name;
        this.date = date;
        this.ip = ip;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
