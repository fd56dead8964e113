package com.lanlera.client.system;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;

import org.springframework.context.MessageSource;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

/**
 * Stand-in for the framework's system utility: static access to the application's messages and
 * name, bridged from the Spring beans once the context starts.
 */
@Component
public class SystemUtil {

    private static MessageSource staticMessageSource;
    private static SystemConfig staticSystemConfig;

    @Resource
    MessageSource messageSource;

    @Resource
    Environment environment;

    @PostConstruct
    private void init() {
        staticMessageSource = messageSource;
        staticSystemConfig = new SystemConfig(environment.getProperty("spring.application.name"));
    }

    /**
     * The text for the key in the current locale, or the key itself where none is defined.
     */
    public static String getI18nMessage(String key) {
        return staticMessageSource.getMessage(key, null, key, LocaleContextHolder.getLocale());
    }

    public static SystemConfig getSystemConfig() {
        return staticSystemConfig;
    }

    public static class SystemConfig {

        private final String name;

        SystemConfig(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
