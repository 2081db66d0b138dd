/*
 * Adds no members to PlanVo, giving the same plan data another type.
 */
package com.jalnolin.common.model

class PlanVoMore : PlanVo()
