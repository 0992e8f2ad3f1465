package com.britelor.gheteyab.Model;

/**
 * A product line of an invoice.
 */
public class OrderItemModel {
}
