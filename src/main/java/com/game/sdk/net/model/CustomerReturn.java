package com.game.sdk.net.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of getCustomerFormServer: every customer service contact of the server's list.
 */
public class CustomerReturn {

    private final List<Customer> data = new ArrayList<>();

    public List<Customer> getData() {
        return data;
    }

    public static class Customer {

        private String name;

        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
