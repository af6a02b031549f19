package com.dorsaza.upos.sdk.card.cpu;

/**
 * Whether the CPU card is powered on and ready for exchanges (INITED) or not (QUITED).
 */
enum CpuCardState {
    QUITED,
    INITED,
}
