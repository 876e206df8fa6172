package com.galmevex.bean.user;

/**
 * 提现记录
 */
public class WithdrawList {
}
