package com.dorsaza.upos.sdk.card.industry;

/**
 * Whether the industry card is powered on and ready for exchanges (INITED) or not (QUITED).
 */
enum IndustryCardState {
    QUITED,
    INITED,
}
