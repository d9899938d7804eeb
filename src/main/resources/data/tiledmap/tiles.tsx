<?xml version="1.0" encoding="UTF-8"?>
<tileset name="tiles" tilewidth="32" tileheight="32" tilecount="32" columns="8">
 <image source="tiles.png" width="256" height="128"/>
 <tile id="8"><properties><property name="down" value="20"/></properties></tile>
 <tile id="9"><properties><property name="up" value="16"/></properties></tile>
 <tile id="14"><properties><property name="left" value="13"/><property name="right" value="13"/></properties></tile>
</tileset>
