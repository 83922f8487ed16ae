/*
 * Subclasses the AndroidX FileProvider without changing any of its behaviour.
 */
package cn.ixsatro.idolcommune.provider;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
