/*
 * The base address is a single mutable static field, so assigning it at run time redirects every
 * request URL built after the assignment.
 */
package com.elvaren.dadahd.session;

/**
 * Address of the server's PHP interface. Every request URL is BASE_URL + the interface path, so
 * BASE_URL ends with '/'. The system property "dadahd.server" overrides the default.
 */
public class ServerSetting {

    public static String BASE_URL = System.getProperty("dadahd.server", "http://203.0.113.10/ipacs2/php/interface/");
}
