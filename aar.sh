#!/bin/bash
# Unpacks the AARs that Maven copied under target/, puts their classes on the class paths and
# runs aapt once over the app's and their resources, which writes R and the resource APK.
set -e
cd target
res=() pkgs=()
for aar in aar/*.aar aar-test/*.aar; do
    dir=${aar%.aar}
    unzip -qo "$aar" -d "$dir"
    case $aar in aar/*) out=classes ;; *) out=test-classes ;; esac
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $out
    [ $out = classes ] || continue
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml"))
done
mkdir -p generated-sources/r
pkgs=${pkgs[*]}
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${pkgs// /:}" \
    -J generated-sources/r -F resources.ap_
