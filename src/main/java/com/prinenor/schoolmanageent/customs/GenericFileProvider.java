/*
 * Subclass of FileProvider that adds no behavior of its own.
 */
package com.prinenor.schoolmanageent.customs;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider
{

}
