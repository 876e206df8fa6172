/*
 * Two membership records, one per card length, each saying whether it is held and its start and
 * expiry times.
 */
package com.galmevex.bean.topic;

/**
 * 话题会员（月卡、季卡）状态
 */
public class TopicVipResult {
    private VipInfo month;
    private VipInfo season;

    public VipInfo getMonth() {
        return month;
    }

    public VipInfo getSeason() {
        return season;
    }

    /**
     * Either record stays null unless the data supplies it, so callers check before reading.
     */
    public static class VipInfo {
        private int is_have;
        private long add_time;
        private long expire_time;

        public int getIs_have() {
            return is_have;
        }

        public long getAdd_time() {
            return add_time;
        }

        public long getExpire_time() {
            return expire_time;
        }
    }
}
