package com.lanlera.admin.example;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * Example host application: loads the library's aspect and components, as a caller's would.
 */
@SpringBootApplication(scanBasePackages = "com.lanlera")
public class ExampleApplication {

    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }
}
