package com.dorsaza.upos.sdk.card.psam;

/**
 * Whether the PSAM card is powered on and ready for exchanges (INITED) or not (QUITED).
 */
enum PsamState {
    QUITED,
    INITED,
}
