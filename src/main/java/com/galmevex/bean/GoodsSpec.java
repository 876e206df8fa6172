/*
 * Spec payload for a product upload: up to two spec groups, each a name plus its options, and a
 * list of price strings. There are setters only, so the caller fills an instance and the values
 * are read back solely when the object is serialized.
 */
package com.galmevex.bean;

import java.util.List;

/**
 * 上传产品的规格（以 JSON 提交 goods_spec）
 */
public class GoodsSpec {
    private SpecInfo spec1_info;
    private SpecInfo spec2_info;
    private List<String> price_list;

    public void setSpec1_info(SpecInfo spec1_info) {
        this.spec1_info = spec1_info;
    }

    public void setSpec2_info(SpecInfo spec2_info) {
        this.spec2_info = spec2_info;
    }

    public void setPrice_list(List<String> price_list) {
        this.price_list = price_list;
    }

    /**
     * One spec group: its name and the options listed under it.
     */
    public static class SpecInfo {
        private String spec_name;
        private List<SpecOption> spec_option;

        public void setSpec_name(String spec_name) {
            this.spec_name = spec_name;
        }

        public void setSpec_option(List<SpecOption> spec_option) {
            this.spec_option = spec_option;
        }
    }

    /**
     * One option of a group. spec_id is kept as a String so both constructors store the same type.
     */
    public static class SpecOption {
        private String spec_id;
        private String spec_value;
        private String spec_img;

        public SpecOption(String spec_id, String spec_value, String spec_img) {
            this.spec_id = spec_id;
            this.spec_value = spec_value;
            this.spec_img = spec_img;
        }

        /**
         * Converts the id with String.valueOf, so 7 becomes "7". spec_img is left null.
         */
        public SpecOption(int spec_id, String spec_value) {
            this.spec_id = String.valueOf(spec_id);
            this.spec_value = spec_value;
        }
    }
}
