/*
 * Three player modes with no data or behavior attached.
 */
package com.talnolio.model;

public enum PlayerType {
    FullKhichdi,
    CityKhichdi,
    Normal
}
