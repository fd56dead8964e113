/*
 * Sample REST controller that drives ExcelUtil's export, template download and import over HTTP.
 * Each endpoint is marked with SysLog so the logging aspect records it, and the class-level
 * annotation supplies the log group that the method annotations leave out. A BizException raised
 * by ExcelUtil is turned into a 400 JSON body of code, message and detail, which the import tests
 * read.
 */
package com.lanlera.admin.example;

import com.lanlera.admin.annotation.SysLog;
import com.lanlera.admin.excel.ExcelUtil;
import com.lanlera.admin.log.LogType;
import com.lanlera.admin.log.SystemLogGroup;
import com.lanlera.client.exception.BizException;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@SysLog(group = SystemLogGroup.LOG)
public class ExampleController {

    /**
     * operated names the request parameter whose value becomes the log's operated field;
     * LogAopActionTest sends name=report and expects report there.
     */
    @SysLog(type = LogType.EXPORT, operated = "name")
    @GetMapping("/export")
    public void export(@RequestParam(defaultValue = "rows") String name, HttpServletResponse response) {
        ExcelUtil.download(name, response, ExampleRow.class, Arrays.asList(
                new ExampleRow("Alice", "20240131", "8.8.8.8", "http://example.com/alice"),
                new ExampleRow("Bob", "20231225", "2001:db8::1", "https://example.com/bob")));
    }

    @SysLog(type = LogType.SELECT)
    @GetMapping("/template")
    public void template(HttpServletResponse response) {
        // A classpath location; ExcelUtilTest expects the body to be the resource's exact bytes,
        // and a missing resource to give a SYSTEM_ERROR BizException.
        ExcelUtil.downloadTemplate("classpath:template/rows.xlsx", response);
    }

    @SysLog(type = LogType.IMPORT)
    @PostMapping("/import")
    public List<ExampleRow> importRows(@RequestParam("file") MultipartFile file) {
        // ExcelUtilTest uploads the export, one title row and two data rows, and expects two rows
        // back.
        return ExcelUtil.importExcel(file, 0, 1, ExampleRow.class);
    }

    /**
     * The framework's part: answers a BizException with its code, message and detail.
     */
    @ExceptionHandler(BizException.class)
    public ResponseEntity<Map<String, Object>> handle(BizException e) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", e.getCode().getCode());
        body.put("message", e.getCode().getMessage());
        body.put("detail", e.getDetail());
        return ResponseEntity.status(HttpStatus.BAD_REQUEST).body(body);
    }
}
