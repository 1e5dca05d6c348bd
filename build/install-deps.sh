#!/bin/bash
# Installs the Debian packages the build needs when they are missing: aapt 1 and Debian's framework-res.apk (API 29)
# for the resources, unzip and python3 for build/android-res.sh. Maven and a JDK 17 are expected on the machine.
set -e
need=()
command -v aapt >/dev/null || need+=(aapt)
[ -f /usr/share/android-framework-res/framework-res.apk ] || need+=(android-framework-res)
command -v unzip >/dev/null || need+=(unzip)
command -v python3 >/dev/null || need+=(python3)
if [ ${#need[@]} -gt 0 ]; then
  SUDO=; [ "$(id -u)" = 0 ] || SUDO=sudo
  $SUDO apt-get update
  $SUDO apt-get install -y "${need[@]}"
fi
