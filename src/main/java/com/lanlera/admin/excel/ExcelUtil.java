/*
 * Moves Excel data between HTTP and Java beans with EasyExcel. The download methods write a list
 * of beans to the response as an .xlsx file and can drop fields that lack ExcelProperty.
 * downloadTemplate streams a stored file unchanged. importExcel reads one uploaded sheet,
 * validates each row and collects the rows. Write, stream and input-stream I/O failures are
 * rethrown as BizException with SYSTEM_ERROR. The class keeps no state, so its static methods can
 * be called in any order.
 */
package com.lanlera.admin.excel;

import cn.hutool.core.annotation.AnnotationUtil;
import cn.hutool.extra.validation.BeanValidationResult;
import cn.hutool.extra.validation.ValidationUtil;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.context.AnalysisContext;
import com.alibaba.excel.event.AnalysisEventListener;
import com.lanlera.admin.valid.Add;
import com.lanlera.client.constant.CommonReturnCode;
import com.lanlera.client.exception.BizException;
import com.lanlera.client.model.ErrorInfo;
import com.lanlera.client.system.SystemUtil;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletResponse;
import javax.validation.groups.Default;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.io.DefaultResourceLoader;
import org.springframework.core.io.Resource;
import org.springframework.core.io.ResourceLoader;
import org.springframework.web.multipart.MultipartFile;

public class ExcelUtil {
    private final static Logger log = LoggerFactory.getLogger(ExcelUtil.class);

    private ExcelUtil() {
    }

    /**
     * Excludes every field declared directly on pojoClass that has no ExcelProperty; inherited
     * fields are not checked. For example, with fields id (plain) and name (annotated), the
     * exclusion list is ["id"], so only the name column is written.
     */
    public static void download(String fileName, HttpServletResponse response, Class pojoClass, List data) {
        List<String> excludeColumnFiledNames = new ArrayList<>();
        Arrays.stream(pojoClass.getDeclaredFields()).forEach(field -> {
            if (!AnnotationUtil.hasAnnotation(field, ExcelProperty.class)) {
                excludeColumnFiledNames.add(field.getName());
            }
        });
        download(fileName, response, pojoClass, data, excludeColumnFiledNames);
    }

    /**
     * 下载文件
     */
    public static void download(String fileName, HttpServletResponse response, Class pojoClass, List data, List<String> excludeColumnFiledNames) {
        // The extension is always appended, so "report" becomes "report.xlsx" and "report.xlsx"
        // becomes "report.xlsx.xlsx".
        fileName = fileName + ".xlsx";
        response.setContentType("multipart/form-data");
        try {
            // The name goes in a custom "filename" header, URL-encoded as UTF-8, so a space
            // arrives as '+'.
            response.setHeader("filename", URLEncoder.encode(fileName, "utf-8"));
            // Writes the first sheet, with CustomCellWriteHandler applied to the cells.
            EasyExcel.write(response.getOutputStream(), pojoClass).excludeColumnFiledNames(excludeColumnFiledNames).registerWriteHandler(new CustomCellWriteHandler()).sheet(0).doWrite(data);
        } catch (Exception e) {
            throw new BizException(CommonReturnCode.SYSTEM_ERROR, e);
        }

    }

    /**
     * 下载模板
     */
    public static void downloadTemplate(String filepath, HttpServletResponse response) {
        ResourceLoader resourceLoader = new DefaultResourceLoader();
        Resource resource = resourceLoader.getResource(filepath);
        // Keeps the text after the last '/'. "classpath:tpl/user.xlsx" gives "user.xlsx"; with no
        // slash, lastIndexOf returns -1 and the whole path is used.
        String fileName = filepath.substring(filepath.lastIndexOf('/') + 1);
        response.setContentType("multipart/form-data");
        // Try-with-resources closes only the resource streams; the response stream is left to the
        // servlet container.
        try (InputStream is = resource.getInputStream(); BufferedInputStream bis = new BufferedInputStream(is)) {
            response.setHeader("filename", URLEncoder.encode(fileName, "utf-8"));
            OutputStream out = response.getOutputStream();
            // Copies in 1024-byte chunks until read returns -1, writing only the len bytes that
            // were filled on each pass.
            byte[] b = new byte[1024];
            int len;
            while ((len = bis.read(b)) != -1) {
                out.write(b, 0, len);
            }
            out.flush();
        } catch (Exception e) {
            throw new BizException(CommonReturnCode.SYSTEM_ERROR, e);
        }
    }

    /**
     * 上传文件并校验 失败抛错误
     */

    public static <T> List<T> importExcel(MultipartFile file, Integer sheet, Integer headerRows, Class pojoClass) {
        // Checked before any reading, so a missing upload is reported as a parameter error rather
        // than a system error.
        if (file == null) {
            throw new BizException(CommonReturnCode.PARAM_ERROR.formatMessage("file is null"));
        }
        // Filled by the listener while doRead runs synchronously, and returned only if every row
        // passes validation.
        List<T> rows = new ArrayList<>();
        AnalysisEventListener analysisEventListener = new AnalysisEventListener() {
            @Override
            public void invoke(Object object, AnalysisContext context) {
                // Checks each row against both the Add and Default groups. The first invalid row
                // throws and stops the read, and the rows collected before it are never returned.
                BeanValidationResult validate = ValidationUtil.warpValidate(object, new Class[]{Add.class, Default.class});
                if (!validate.isSuccess()) {
                    List<ErrorInfo> detail = validate.getErrorMessages().stream().map(item -> {
                        ErrorInfo errorInfo = new ErrorInfo();
                        errorInfo.setField(item.getPropertyName());
                        // String.valueOf turns a null cell into the text "null".
                        errorInfo.setValue(String.valueOf(item.getValue()));
                        errorInfo.setIssue(SystemUtil.getI18nMessage(item.getMessage()));
                        return errorInfo;
                    }).collect(Collectors.toList());
                    throw new BizException(CommonReturnCode.PARAM_ILLEGAL).setDetail(detail);
                } else {
                    // Unchecked cast: EasyExcel builds each row as pojoClass, so T must match
                    // pojoClass or callers fail later with a ClassCastException.
                    rows.add((T) object);
                }
            }

            // Nothing is left to finish here, because each row is stored as it arrives.
            @Override
            public void doAfterAllAnalysed(AnalysisContext context) {

            }
        };
        try {
            EasyExcel.read(file.getInputStream(), pojoClass, analysisEventListener).sheet(sheet).headRowNumber(headerRows).doRead();
        } catch (IOException e) {
            throw new BizException(CommonReturnCode.SYSTEM_ERROR, e);
        }
        return rows;

    }

}
