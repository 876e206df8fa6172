package com.galmevex.bean.order;

/**
 * 订单
 */
public class Order {
}
