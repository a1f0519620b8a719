/*
 * Empty type with no fields or methods, so its instances carry no data.
 */
package com.calrolin.garbage.bean.response;

public class CertAuditInfo {
}
