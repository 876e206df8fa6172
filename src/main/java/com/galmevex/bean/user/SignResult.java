package com.galmevex.bean.user;

/**
 * 签到结果
 */
public class SignResult {
}
