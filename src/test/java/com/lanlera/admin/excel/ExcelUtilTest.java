/*
 * Integration tests for ExcelUtil run against the example application, mostly through MockMvc on
 * ExampleController, so the SysLog aspect and the exception handler sit in the path. Workbooks are
 * read back with EasyExcel with no header rows skipped, so the title row comes first, and with POI
 * where column widths matter. The export bytes are reused as the upload file, so export and import
 * are tested as a round trip.
 */
package com.lanlera.admin.excel;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.alibaba.excel.EasyExcel;
import com.lanlera.admin.example.ExampleApplication;
import com.lanlera.admin.example.ExampleRow;
import com.lanlera.client.constant.CommonReturnCode;
import com.lanlera.client.exception.BizException;
import com.lanlera.client.model.ErrorInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest(classes = ExampleApplication.class)
@AutoConfigureMockMvc
class ExcelUtilTest {

    @Autowired
    MockMvc mockMvc;

    /**
     * headRowNumber(0) keeps the title row as row 0; each row is a map from column index to cell
     * text, and the tests rely on its values coming in column order.
     */
    private static List<Map<Integer, String>> readSheet(byte[] xlsx) {
        return EasyExcel.read(new ByteArrayInputStream(xlsx)).sheet(0).headRowNumber(0).doReadSync();
    }

    private byte[] export() throws Exception {
        MockHttpServletResponse response = mockMvc.perform(get("/export").param("name", "my rows")).andReturn().getResponse();
        // The space in the requested name is expected as +, the form encoding of a space, with
        // .xlsx appended.
        assertEquals("my+rows.xlsx", response.getHeader("filename"));
        return response.getContentAsByteArray();
    }

    @Test
    void exportHoldsAnnotatedColumnsAndRowsWithFittedWidths() throws Exception {
        byte[] xlsx = export();

        List<Map<Integer, String>> sheet = readSheet(xlsx);
        // One title row plus the two rows the controller writes.
        assertEquals(3, sheet.size());
        assertEquals(Arrays.asList("Name", "Date", "IP", "URL"), Arrays.asList(sheet.get(0).values().toArray()));
        assertEquals(Arrays.asList("Alice", "20240131", "8.8.8.8", "http://example.com/alice"), Arrays.asList(sheet.get(1).values().toArray()));
        try (XSSFWorkbook workbook = new XSSFWorkbook(new ByteArrayInputStream(xlsx))) {
            Sheet first = workbook.getSheetAt(0);
            // Column 3 (URL) holds longer text than column 0 (Name), so fitted widths must make it
            // wider.
            assertTrue(first.getColumnWidth(3) > first.getColumnWidth(0));
        }
    }

    @Test
    void exportLeavesOutExplicitlyExcludedColumns() {
        MockHttpServletResponse response = new MockHttpServletResponse();
        // Calls ExcelUtil directly, without MockMvc, passing the field names to leave out.
        ExcelUtil.download("rows", response, ExampleRow.class,
                Collections.singletonList(new ExampleRow("Alice", "20240131", "8.8.8.8", "http://example.com")),
                Arrays.asList("ip", "url", "remark"));

        List<Map<Integer, String>> sheet = readSheet(response.getContentAsByteArray());
        assertEquals(Arrays.asList("Name", "Date"), Arrays.asList(sheet.get(0).values().toArray()));
    }

    @Test
    void templateIsTheResourceAndMissingOneIsSystemError() throws Exception {
        byte[] body = mockMvc.perform(get("/template")).andReturn().getResponse().getContentAsByteArray();
        try (InputStream resource = getClass().getResourceAsStream("/template/rows.xlsx")) {
            // The template must arrive byte for byte as stored, not rewritten.
            assertArrayEquals(resource.readAllBytes(), body);
        }

        BizException e = assertThrows(BizException.class,
                () -> ExcelUtil.downloadTemplate("classpath:template/missing.xlsx", new MockHttpServletResponse()));
        assertEquals(CommonReturnCode.SYSTEM_ERROR.getCode(), e.getCode().getCode());
    }

    @Test
    void importReturnsGoodRowsAndRefusesBrokenOnes() throws Exception {
        // The output of export() serves as the upload, so a good file here is one that ExcelUtil
        // itself wrote.
        mockMvc.perform(multipart("/import").file(new MockMultipartFile("file", export())))
                .andExpect(jsonPath("$.length()").value(2))
                .andExpect(jsonPath("$[1].ip").value("2001:db8::1"));

        ByteArrayOutputStream broken = new ByteArrayOutputStream();
        // The broken row is written with EasyExcel alone, leaving out remark as the export does;
        // each of its four column values breaks one constraint: blank name, dashed date, private
        // IP and non-URL text.
        EasyExcel.write(broken, ExampleRow.class).excludeColumnFiledNames(Collections.singletonList("remark")).sheet(0)
                .doWrite(Collections.singletonList(new ExampleRow("", "2024-01-31", "192.168.1.1", "plain words")));
        BizException e = assertThrows(BizException.class,
                () -> ExcelUtil.importExcel(new MockMultipartFile("file", broken.toByteArray()), 0, 1, ExampleRow.class));
        assertEquals(CommonReturnCode.PARAM_ILLEGAL.getCode(), e.getCode().getCode());
        Map<String, ErrorInfo> detail = e.getDetail().stream().collect(Collectors.toMap(ErrorInfo::getField, info -> info));
        // One ErrorInfo per failing field, four in all; toMap above would throw had any field
        // appeared twice.
        assertEquals(4, e.getDetail().size());
        assertEquals("192.168.1.1", detail.get("ip").getValue());
        assertEquals("must be a public IPv4 or an IPv6 address", detail.get("ip").getIssue());
        assertEquals("2024-01-31", detail.get("date").getValue());
        assertTrue(detail.keySet().containsAll(Arrays.asList("name", "url")));

        // A null file gives PARAM_ERROR rather than PARAM_ILLEGAL, and its message names the
        // cause.
        BizException nullFile = assertThrows(BizException.class, () -> ExcelUtil.importExcel(null, 0, 1, ExampleRow.class));
        assertEquals(CommonReturnCode.PARAM_ERROR.getCode(), nullFile.getCode().getCode());
        assertTrue(nullFile.getMessage().contains("file is null"));
    }
}
