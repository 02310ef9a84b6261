/*
 * Holds the optional cert-order and ID-cert popup routing configs.
 */
package com.lanvano.generalloanlib.models

data class CashLoanConfigBody(
  val yqd_routing_cert_order_config: CertOrderConfig?,
  val yqd_routing_id_cert_popup: IdCertPopupConfig?
)
